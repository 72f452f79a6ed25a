package com.shared

/** The user's wallet as the Me tab shows it: the coins (gold) held. */
class WalletInfo(val gold: Int)
