/*
 * Lets the user look up a city's weather by typing its name, preview the result on a single card,
 * add it to a saved history list, and pick a listed city to send back before closing. On start,
 * saved history cities are queried one request each, and the list is shown once every request has
 * answered. Typing is debounced through the handler, so search runs 2 seconds after the last edit
 * and fills selectedWeather and cityName together. The add button moves that result into the list
 * and saves it, and tapping a list item posts an EventMessage and finishes the activity.
 */
package com.gd.useful.calendar.ui.act

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gd.useful.calendar.R
import com.gd.useful.calendar.adapter.AddWeatherAdapter
import com.gd.useful.calendar.bean.HistoryWeInfoBean
import com.gd.useful.calendar.bean.LocalWeatherInfo
import com.gd.useful.calendar.bean.WeatherListBean
import com.gd.useful.calendar.utils.AbstractBaseActivity
import com.ads.mediation.EventBus
import com.ads.mediation.EventMessage
import com.ads.mediation.HttpClient
import com.ads.mediation.LoadingDialog
import com.ads.mediation.Logger
import com.ads.mediation.RequestError
import com.ads.mediation.RequestParams
import com.ads.mediation.ResourceIds
import com.ads.mediation.ResponseCallback
import com.ads.mediation.StringDecoder
import com.ads.mediation.Toast2
import com.ads.mediation.WeatherHistory

class AddWeAddressAct : AbstractBaseActivity(), View.OnClickListener {

    private var searchMode = 1 // 传给列表适配器的显示模式，1 或 2
    /**
     * Result of the latest successful search; cleared when a search starts and after it is added,
     * so the add button only acts on the result whose card was just shown.
     */
    private var selectedWeather: WeatherListBean.DataBean? = null
    /**
     * Stays null until showAddressList runs after the history queries; addCurrentCity uses this to
     * choose between building a new list and prepending to the existing one.
     */
    private var adapter: AddWeatherAdapter? = null
    /**
     * The keyword that produced selectedWeather, set in the same success callback; it is later
     * used as the saved city name.
     */
    private var cityName: String? =null
    /**
     * Any message triggers search(); the text watcher uses it as a debounce timer by clearing and
     * re-posting a delayed message on each edit.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            search()
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
         * Activity.
         */
        fun start(context: Context) {
            var intent = Intent(context, AddWeAddressAct::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * loadHistory comes last because it shows the loading dialog and issues network requests; the
     * click and text listeners are already bound by then.
     */
    override fun initData() {
        bindClickListeners()
        addSearchTextWatcher()
        loadHistory()
    }
    private fun bindClickListeners() {
        findViewById<RelativeLayout>(R.id.activity_add_we_back).setOnClickListener(this)
        findViewById<TextView>(R.id.activity_add_city_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.activity_add_we_address_et_tv).setOnClickListener(this)
    }
    private fun loadHistory() {
        val list = WeatherHistory.getHistory()
        Logger.log(StringDecoder.decode("") + list)

        queryWeatherForHistory(list)
    }
    /**
     * Reads the trimmed search text when the debounce fires; a blank field returns silently and a
     * city already in history only shows a toast, so neither sends a request.
     */
    private fun search() {

        val keyword = findViewById<EditText>(R.id.activity_add_we_search_et).text.toString().trim()
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        if (WeatherHistory.contains(keyword)) {
            Toast2.show(StringDecoder.decode(""))
            return
        }
        // Clearing the previous selection before the request means the add button finds nothing to
        // add while the new lookup is pending or if it fails.
        selectedWeather = null
        cityName = null
        LoadingDialog.getInstance().show(this,StringDecoder.decode(""))
        val params = RequestParams()
        params.put(StringDecoder.decode(""), StringDecoder.decode(""))
        params.put(StringDecoder.decode(""), StringDecoder.decode(""))
        params.put(StringDecoder.decode(""), StringDecoder.decode(""))
        params.put(StringDecoder.decode(""), keyword)
        // The last of the four parameters carries the keyword; the response is parsed into
        // WeatherListBean.DataBean.
        HttpClient.getInstance().request<WeatherListBean.DataBean>(
            StringDecoder.decode(""),
            params,
            object : ResponseCallback<WeatherListBean.DataBean> {
                override fun onSuccess(dataBean: WeatherListBean.DataBean?) {
                    LoadingDialog.getInstance().dismiss()
                    Logger.log(StringDecoder.decode("") + dataBean)
                    // A null body or a null data list is treated as no result, and the card is
                    // left unchanged.
                    if (dataBean == null || dataBean.data == null) {
                        Toast2.show(StringDecoder.decode(""))
                        return
                    }
                    cityName = keyword
                    selectedWeather = dataBean
                    showWeatherCard(selectedWeather, keyword)
                }
                // On failure the dialog is closed and a toast shown; selection stays null because
                // it was cleared before the request.
                override fun onError(e: RequestError?) {
                    LoadingDialog.getInstance().dismiss()
                    Toast2.show(StringDecoder.decode(""))
                }
            },
            WeatherListBean.DataBean::class.java
        )
    }
    @SuppressLint("")
    private fun showWeatherCard(weatherBean: WeatherListBean.DataBean?, cityName: String?) {
        if (weatherBean == null) {
            findViewById<View>(R.id.activity_add_we_single_view).visibility = View.GONE
            findViewById<TextView>(R.id.activity_add_city_btn).visibility = View.GONE
            findViewById<ViewGroup>(R.id.activity_add_we_rlv).visibility = View.VISIBLE
            return
        }

        findViewById<TextView>(R.id.activity_add_city_btn).visibility = View.VISIBLE
        findViewById<View>(R.id.activity_add_we_single_view).visibility = View.VISIBLE
        findViewById<ViewGroup>(R.id.activity_add_we_rlv).visibility = View.GONE
        // 设置数据
        findViewById<View>(R.id.activity_add_we_single_view)
            .findViewById<TextView>(R.id.item_list_add_city_name).text = cityName
        findViewById<View>(R.id.activity_add_we_single_view)
            .findViewById<TextView>(R.id.item_list_add_city_shi).text = weatherBean.country
        // The temperature text joins tem2, two decoded separators, tem1 and a decoded suffix, in
        // that order.
        findViewById<View>(R.id.activity_add_we_single_view)
            .findViewById<TextView>(R.id.item_list_add_city_tem).text =
            weatherBean.data[0].tem2 + StringDecoder.decode("") + StringDecoder.decode("") + weatherBean.data[0].tem1 + StringDecoder.decode("")
        // 设置天气图标
        findViewById<View>(R.id.activity_add_we_single_view)
            .findViewById<ImageView>(R.id.item_list_add_city_weather).setImageResource(ResourceIds.resolveIconResId(weatherBean.data[0].wea_img))
    }
    /**
     * If the field becomes empty, list mode is restored right away, and every edit restarts the
     * 2000 ms timer. For example, with keystrokes at 0 s, 0.5 s and 1.0 s, only one search runs,
     * at 3.0 s.
     */
    private fun addSearchTextWatcher() {
        findViewById<EditText>(R.id.activity_add_we_search_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(R.id.activity_add_we_search_et).text.toString().isEmpty()) {
                    findViewById<ViewGroup>(R.id.activity_add_we_rlv).visibility = View.VISIBLE
                    findViewById<View>(R.id.activity_add_we_single_view).visibility = View.GONE
                    findViewById<TextView>(R.id.activity_add_city_btn).visibility = View.GONE
                }
                // 输入停止 2 秒后再搜索
                handler.removeCallbacksAndMessages(null)
                handler.sendEmptyMessageDelayed(1, 2000)
            }
        })
    }
    /**
     * Dispatches on the view id; unknown ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.activity_add_we_back -> finish()
            R.id.activity_add_we_address_et_tv -> toggleAddressMode()
            R.id.activity_add_city_btn -> addCurrentCity()
            else -> {}
        }
    }
    /**
     * The history size is checked against WeatherHistory.MAX before the selection, so a full
     * history reports that limit even when nothing is selected.
     */
    private fun addCurrentCity() {
        val history = WeatherHistory.getHistory()
        if (history.size >= WeatherHistory.MAX) {
            Toast2.show(StringDecoder.decode(""))
            return
        }
        if (selectedWeather == null) {
            Toast2.show(StringDecoder.decode(""))
            return
        }
        // 隐藏单个城市View
        showWeatherCard(null,"")
        // 添加到列表并更新RecyclerView
        selectedWeather?.let { weather ->
          if ( adapter ==null){
              val list: ArrayList<LocalWeatherInfo> = ArrayList()
                list.add( 0,LocalWeatherInfo(HistoryWeInfoBean(weather.city, weather.country, weather.cityid), weather))
              showAddressList(list)
          }else{
              adapter!!.data.add( 0,LocalWeatherInfo(HistoryWeInfoBean(cityName!!, weather.country, weather.cityid), weather))
              adapter!!.notifyDataSetChanged()
          }
            // 保存到历史
            WeatherHistory.save(
                cityName!!, weather.country, weather.cityid)
            // 重置状态
            selectedWeather = null
            findViewById<TextView>(R.id.activity_add_city_btn).visibility = View.GONE
            findViewById<View>(R.id.activity_add_we_single_view).visibility = View.GONE
            findViewById<ViewGroup>(R.id.activity_add_we_rlv).visibility = View.VISIBLE
            Toast2.show(StringDecoder.decode(""))
        }
    }

    /**
     * Flips searchMode between 1 and 2 and relabels the toggle; the mode reaches the list only if
     * the adapter already exists.
     */
    private fun toggleAddressMode() {
        if (searchMode == 2) {
            searchMode = 1
            findViewById<TextView>(R.id.activity_add_we_address_et_tv).text = StringDecoder.decode("")
        } else {
            searchMode = 2
            findViewById<TextView>(R.id.activity_add_we_address_et_tv).text = StringDecoder.decode("")
        }
        adapter?.setDisplayMode(searchMode)
    }
    override fun getLayoutId(): Int {
            return R.layout.activity_add_we_address
    }
    /**
     * Drops any pending debounced message so search() does not run after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    /**
     * The dialog is shown first; an empty history goes straight to showAddressList, which
     * dismisses it. Otherwise one request is sent per saved city, and completedRequests counts
     * both successes and errors until it equals the history size.
     */
    private fun queryWeatherForHistory(historyList: ArrayList<HistoryWeInfoBean>) {
        LoadingDialog.getInstance().show(this,StringDecoder.decode("") ) // 初始化加载弹窗
        if (historyList.isEmpty()) {
            showAddressList(ArrayList())
            return
        }
        val results = ArrayList<LocalWeatherInfo>()
        // Captured by the callbacks; with 3 cities where one fails, the count goes 1, 2, 3 and the
        // list then shows the 2 successful entries.
        var completedRequests = 0
        for (history in historyList) {
            val params = RequestParams()
            params.put(StringDecoder.decode(""), StringDecoder.decode(""))
            params.put(StringDecoder.decode(""), StringDecoder.decode(""))
            params.put(StringDecoder.decode(""), StringDecoder.decode(""))
            params.put(StringDecoder.decode(""), history.city)
            Logger.log(StringDecoder.decode("") + history.city )
            HttpClient.getInstance().request<WeatherListBean.DataBean>(
                StringDecoder.decode(""),
                params,
                object : ResponseCallback<WeatherListBean.DataBean> {
                    override fun onSuccess(weatherData: WeatherListBean.DataBean?) {
                        completedRequests++
                        Logger.log(StringDecoder.decode("") + weatherData + StringDecoder.decode("")  + completedRequests + StringDecoder.decode("")   + historyList.size  )
                        if (weatherData != null && weatherData.data != null) {
                            // Entries are appended in the order responses arrive, not in history
                            // order; responses with null data are counted but left out.
                            results.add(LocalWeatherInfo(history, weatherData))
                        }
                        showListIfDone(completedRequests, historyList.size, results)
                    }

                    override fun onError(error: RequestError?) {
                        // 即使某个请求失败，也增加计数器，避免UI一直等待
                        completedRequests++
                        showListIfDone(completedRequests, historyList.size, results)
                    }
                },
                WeatherListBean.DataBean::class.java
            )
        }
    }

    /**
     * Dismisses the loading dialog and installs a freshly built adapter each time it is called,
     * replacing any earlier one.
     */
    private fun showAddressList(weatherInfos: ArrayList<LocalWeatherInfo>) {
        LoadingDialog.getInstance().dismiss()
        findViewById<ViewGroup>(R.id.activity_add_we_rlv).visibility = View.VISIBLE
        adapter = AddWeatherAdapter(this,weatherInfos)
        adapter?.setOnItemClickListener({ adapter, view, position ->
            WeatherHistory.recordCity( weatherInfos[position].address.city )
            // A click records the chosen city, posts event code 80035 carrying that entry's
            // DataBean, and closes the screen; the position indexes the list passed to this
            // method.
            val event = EventMessage(80035, weatherInfos[position].dataBean)
            EventBus.getDefault().post(event)
            finish()
        })
        findViewById<RecyclerView>(R.id.activity_add_we_rlv).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.activity_add_we_rlv).adapter = adapter
    }
    /**
     * The list is built only when the completed count reaches the total, so partial results are
     * never shown.
     */
    private fun showListIfDone(completed: Int, total: Int, results: ArrayList<LocalWeatherInfo>) {
        if (completed == total) {
            showAddressList(results)
        }
    }
}
