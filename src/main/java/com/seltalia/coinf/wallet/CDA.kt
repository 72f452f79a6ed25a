/*
 * onCreate sets up the whole screen. The toolbar's navigation button finishes the activity, and
 * the list takes its rows from CoinDetailAdapter over ServiceRegistry.coinDetailSource.
 */
package com.seltalia.coinf.wallet

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import com.ads.mediation.CoinDetailAdapter
import com.ads.mediation.ServiceRegistry
import com.gd.coin.R

/** The coin history that the wallet's detail link opens. */
class CDA : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_detail)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.coin_detail_list)
        // A RecyclerView lays out nothing without a layout manager; this one stacks rows
        // vertically.
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = CoinDetailAdapter(this, ServiceRegistry.coinDetailSource())
    }
}
