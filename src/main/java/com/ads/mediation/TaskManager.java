/*
 * Keeps one process-wide map from task key to CacheTask, plus a static registry of listeners by
 * name. obtainTask checks the key and builder, then returns the task already stored for that key
 * or builds a new one; findTask only looks one up. Every task gets the single HandlerThread that
 * the constructor starts. taskProgress and isEnabled return fixed values.
 */
package com.ads.mediation;

import android.content.Context;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public class TaskManager<T extends Cacheable> {
  /**
   * Guarded by synchronized(this) in findTask and obtainTask; volatile covers only the reference.
   */
  public volatile HashMap<String, CacheTask<T>> tasks = new HashMap<>();
  public volatile static TaskManager instance;
  public HandlerThread handlerThread;

  public TaskManager() {
    // The thread is started once per manager, and every task it creates shares this thread.
    handlerThread = new HandlerThread(StringDecoder.decode(""),
                                      1);
    handlerThread.start();
  }

  /** The earn SDK's task listeners by task name. Its task server can't be reached: no task runs or tells them. */
  private static final Map<String, Object> listeners = new HashMap<>();

  public static synchronized void register(String name, TaskListener listener) {
    // Names share one map across all three listener types, so a second register with the same name
    // replaces the first.
    listeners.put(name, listener);
  }

  public static synchronized void register(String name, ResponseListener listener) {
    listeners.put(name, listener);
  }

  public static synchronized void register(String name, ProgressListener listener) {
    listeners.put(name, listener);
  }

  public static synchronized void unregister(TaskObserver observer) {
    // Removes only the first value equal to the observer; any others stay.
    listeners.values().remove(observer);
  }

  /** No task reports progress without the task server. */
  public static TaskProgress taskProgress(String name) {
    return null;
  }

  /** No task is switched on without the task server. */
  public static boolean isEnabled(int taskId) {
    return false;
  }

  public static CoinDetailSource coinDetailSource() {
    return ServiceRegistry.get.coinDetailSource();
  }

  public static TaskManager getInstance() {
    // Double-checked locking: the volatile field lets the first, unlocked check see a fully built
    // instance.
    if (instance == null) {
      synchronized (TaskManager.class) {
        if (instance == null) {
          instance = new TaskManager();
        }
      }
    }
    return instance;
  }

  public CacheTask<T> findTask(String taskKey) {
    synchronized (this) {
      // A null or empty key gives null.
      if (taskKey == null || taskKey.isEmpty()) {
        return null;
      }
      if (tasks.containsKey(taskKey)) {
        return tasks.get(taskKey);
      }
      return null;
    }
  }

  public CacheTask<T> obtainTask(String taskKey, TaskBuilder<T> builder) {
    synchronized (this) {
      // Any missing key, context, loader or builder key gives null; a null builder throws instead.
      // For example, setContext plus setLoader without setKey returns null.
      if (taskKey == null || taskKey.isEmpty() || builder.getContext() == null || builder.getLoader() == null || builder.getKey() == null || builder.getKey().isEmpty()) {
        return null;
      }
      // An existing task is returned as is, and the new builder's settings are ignored.
      if (tasks.containsKey(taskKey)) {
        return tasks.get(taskKey);
      }
      CacheTask<T> task = createTask(taskKey, builder);
      tasks.put(taskKey, task);
      return task;
    }
  }

  public final CacheTask<T> createTask(String taskKey, TaskBuilder<T> builder) {
    return new CacheTaskImpl<T>(taskKey, handlerThread, builder);
  }

  public interface ErrorListener {
    void onError(int code, String message);
  }

  /**
   * Defaults are a DefaultStrategy, a timeout of 0 and a maxAge of 0 until they are set.
   */
  public static class TaskBuilder<T extends Cacheable> {
    public Context context;
    public DataLoader<T> loader;
    public CacheStrategy strategy = new DefaultStrategy();
    public long timeoutMillis;
    public ErrorListener errorListener;
    public String key;
    public long maxAge;

    public long getMaxAge() {
      return maxAge;
    }

    public TaskBuilder<T> setMaxAge(long maxAge) {
      this.maxAge = maxAge;
      return this;
    }

    public TaskBuilder<T> setContext(Context context) {
      // Keeps the application context so the builder holds no Activity; a null context throws
      // here.
      this.context = context.getApplicationContext();
      return this;
    }

    public TaskBuilder<T> setStrategy(CacheStrategy strategy) {
      this.strategy = strategy;
      return this;
    }

    public TaskBuilder<T> setErrorListener(ErrorListener errorListener) {
      this.errorListener = errorListener;
      return this;
    }

    public TaskBuilder<T> setLoader(DataLoader<T> loader) {
      this.loader = loader;
      return this;
    }

    public TaskBuilder<T> setKey(String key) {
      this.key = key;
      return this;
    }

    public TaskBuilder<T> setTimeoutMillis(long timeoutMillis) {
      this.timeoutMillis = timeoutMillis;
      return this;
    }

    public String getKey() {
      return key;
    }

    public ErrorListener getErrorListener() {
      return errorListener;
    }

    public CacheStrategy getStrategy() {
      return strategy;
    }

    public DataLoader<T> getLoader() {
      return loader;
    }

    public Context getContext() {
      return context;
    }

    public long getTimeoutMillis() {
      return timeoutMillis;
    }
  }
}
