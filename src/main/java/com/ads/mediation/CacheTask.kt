/*
 * Marker types tie a Cacheable payload type to its task, loader and strategy; CacheTaskImpl only
 * stores a key, a HandlerThread and TaskManager's builder.
 */
package com.ads.mediation

import android.os.HandlerThread

// The types of TaskManager's cache tasks, as far as TaskManager names them; nothing creates a task.

interface Cacheable

interface CacheTask<T : Cacheable>

interface DataLoader<T : Cacheable>

interface CacheStrategy

class DefaultStrategy : CacheStrategy

class CacheTaskImpl<T : Cacheable>(
    val key: String,
    val thread: HandlerThread,
    val builder: TaskManager.TaskBuilder<T>
) : CacheTask<T>
