// Stand-in for the ad SDK's (mobi.android.dsp) downloader of advertised apps. Ads are not served here, so it
// downloads nothing and the listener hears nothing, as with a show that does nothing.
package mobi.android.dsp;

public class DownloadHelper {

    public void startDownloading(String url, String md5, OnDownloadAndIntallApkListener listener, String title) {
    }

    public interface OnDownloadAndIntallApkListener {
        void pause();

        void stop();

        void start();

        void complete();

        void startInstall();

        void installSuccessful();
    }
}
