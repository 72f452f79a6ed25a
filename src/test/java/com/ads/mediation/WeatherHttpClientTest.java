/*
 * Robolectric tests of HttpClient against a local MockWebServer that is started and shut down
 * around each test. One test checks the query built from RequestParams and the parsed weather. The
 * other checks that an HTTP error, a broken body and a bad address each reach onError with their
 * code. Every answer must arrive on the main looper.
 */
package com.ads.mediation;

import android.os.Looper;

import com.gd.useful.calendar.bean.WeatherListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherHttpClientTest {

    private final MockWebServer server = new MockWebServer();
    private final List<Object> answers = new ArrayList<>();
    /**
     * Records whatever answer arrives; the asserts inside fail the test if a callback runs off the
     * main thread.
     */
    private final ResponseCallback<WeatherListBean.DataBean> callback = new ResponseCallback<WeatherListBean.DataBean>() {
        @Override
        public void onSuccess(WeatherListBean.DataBean bean) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            answers.add(bean);
        }

        @Override
        public void onError(RequestError error) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            answers.add(error);
        }
    };

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private Object request(String url, RequestParams params) throws InterruptedException {
        // Cleared first so that answers from an earlier call in the same test are not counted.
        answers.clear();
        HttpClient.getInstance().request(url, params, callback, WeatherListBean.DataBean.class);
        // Up to 500 rounds of a 10 ms sleep, about 5 s in all; each round is followed by idle() so
        // callbacks posted to Robolectric's paused main looper run.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one answer per request: never both callbacks and never none.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void getsWithParamsAndParsesTheWeather() throws Exception {
        InputStream in = getClass().getResourceAsStream("/com/gd/useful/calendar/bean/weather.json");
        server.enqueue(new MockResponse().setBody(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        RequestParams params = new RequestParams();
        params.put("city", "Beijing");
        params.put("unit", "c");

        WeatherListBean.DataBean bean = (WeatherListBean.DataBean) request(server.url("/api").toString(), params);

        RecordedRequest sent = server.takeRequest();
        // The params become a query string in the order they were put.
        assertEquals("/api?city=Beijing&unit=c", sent.getPath());
        // The values come from the JSON file; the first day's winds, alarm and hourly entries show
        // that nested lists and objects are parsed.
        assertEquals("101010100", bean.getCityid());
        WeatherListBean.DataBean.SingleDayWeatherInfoBean today = bean.getData().get(0);
        assertEquals("North", today.getWin().get(0));
        assertEquals("Strong wind warning", today.getAlarm().getAlarm_content());
        assertEquals("09", today.getHours().get(1).getHours());
    }

    @Test
    public void failuresReachOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        // A 500 reaches onError with the HTTP status as its code.
        assertEquals(500, ((RequestError) request(server.url("/api").toString(), new RequestParams())).getCode());

        // A cut-off JSON body with status 200 is a parse failure, reported with code 200; null
        // params are accepted.
        server.enqueue(new MockResponse().setBody("{\"data\": 3"));
        assertEquals(200, ((RequestError) request(server.url("/api").toString(), null)).getCode());

        // the app's hidden addresses are empty
        assertEquals(-1, ((RequestError) request(StringDecoder.decode(""), new RequestParams())).getCode());
    }
}
