// Stand-in for ShareSDK (cn.sharesdk, not served): a share platform with its share parameters. The
// share service is not rebuilt here, so share() reports to the listener, from the main thread, that
// it could not be done (onError).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    /** Share type: an image (with its text). */
    public static final int SHARE_IMAGE = 2;

    /** The action reported to the listener for share(). */
    private static final int ACTION_SHARE = 9;

    /** What to share. */
    public static class ShareParams {
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private int shareType;
        private double longitude;
        private double latitude;

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
    }

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, ACTION_SHARE,
                        new UnsupportedOperationException("no share service for " + name + " on this build"));
            }
        });
    }
}
