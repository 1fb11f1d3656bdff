/*
 * Builds and posts notifications, optionally with a big picture and a large icon fetched from
 * URLs. NotificationBuilder wraps a NotificationCompat.Builder on the channel named after the
 * NotificationType, and build wraps it in a NotificationSender. show either posts right away or
 * starts ImageLoadTask, which downloads the images in the background and posts from onPostExecute.
 * Each post takes the next id from a static counter, so notifications stack rather than replace
 * each other.
 */
package com.miravio.nazriyab.util;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.domain.NotificationType;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationSender {

    /**
     * Shared by every sender in the process and back at 1 after a restart, so a new process can
     * replace notifications still shown from the last one.
     */
    private static int nextNotificationId = 1;

    private final NotificationBuilder builder;

    private NotificationSender(NotificationBuilder builder) {
        this.builder = builder;
    }

    private static void postNotification(NotificationBuilder builder) {
        // Get an instance of the Notification manager
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(builder.context);
        // Build the notification and post it with the notification manager
        notificationManager.notify(nextNotificationId, builder.builder.build());
        // Incremented after posting, so the first notification uses id 1 and the next uses 2.
        nextNotificationId++;
    }

    public void show() {
        // With no image URL set, no network work is done and the notification is posted
        // synchronously.
        if (TextUtils.isEmpty(builder.bigPictureUrl) && TextUtils.isEmpty(builder.largeIconUrl)) {
            postNotification(builder);
        }
        else {
            // AsyncTask runs doInBackground off the main thread and onPostExecute back on it,
            // where posting happens.
            new NotificationSender.ImageLoadTask(builder).execute();
        }
    }

    private static class ImageLoadTask extends AsyncTask<String, Void, Bitmap[]> {

        private final NotificationBuilder builder;
        ImageLoadTask(NotificationBuilder builder) {
            this.builder = builder;
        }
        @Override
        protected void onPostExecute(Bitmap[] bitmaps) {
            // A null array means a download failed; either way the notification is still posted,
            // just without images.
            if (bitmaps != null && (bitmaps[0] != null || bitmaps[1] != null)) {
                if (bitmaps[0] != null) {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(bitmaps[0]);
                    // This style replaces the BigTextStyle set by setTitleAndText, so the expanded
                    // view shows the image instead of the long text.
                    this.builder.builder.setStyle(bigPictureStyle);
                }
                if (bitmaps[1] != null) {
                    this.builder.builder.setLargeIcon(bitmaps[1]);
                }
            }
            // Post the notification
            postNotification(builder);
        }
        @Override
        protected Bitmap[] doInBackground(String... strings) {
            URL url;
            HttpURLConnection connection;
            InputStream inputStream;
            // Slot 0 holds the big picture and slot 1 the large icon; a slot stays null when its
            // URL is empty or the stream cannot be decoded.
            Bitmap[] bitmaps = new Bitmap[]{null, null};
            try {
                if (!TextUtils.isEmpty(builder.bigPictureUrl)) {
                    url = new URL(builder.bigPictureUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    inputStream = connection.getInputStream();
                    bitmaps[0] = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    connection.disconnect();
                }
                if (!TextUtils.isEmpty(builder.largeIconUrl)) {
                    url = new URL(builder.largeIconUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    inputStream = connection.getInputStream();
                    bitmaps[1] = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    connection.disconnect();
                }
                return bitmaps;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static class NotificationBuilder {

        private final Context context;
        private final NotificationCompat.Builder builder;
        private String bigPictureUrl;
        private String largeIconUrl;

        public NotificationBuilder(Context context, NotificationType type) {
            this.context = context;
            // The channel id is the enum constant's name, e.g. GENERAL, so a channel with that id
            // must exist for the notification to show on Android 8 and later.
            this.builder = new NotificationCompat.Builder(context, type.name());
            builder.setSmallIcon(R.drawable.ic_notification_logo);
        }

        public NotificationBuilder setLargeIconRes(int res) {
            // The resource is read as a colour and set as the accent colour, not as an icon.
            builder.setColor(ContextCompat.getColor(context, res));
            return this;
        }

        public NotificationBuilder setContentIntent(PendingIntent pendingIntent) {
            builder.setContentIntent(pendingIntent);
            return this;
        }

        public NotificationBuilder setBigPictureUrl(String bigPictureUrl) {
            // Empty or null URLs keep any earlier value, so show can post without downloading.
            if (!TextUtils.isEmpty(bigPictureUrl)) {
                this.bigPictureUrl = bigPictureUrl;
            }
            return this;
        }

        public NotificationBuilder setTitleAndText(String title, String text) {
            if (!TextUtils.isEmpty(title)) {
                builder.setContentTitle(title);
            }
            if (!TextUtils.isEmpty(text)) {
                builder.setContentText(text);
            }
            // The expanded text style is set even when title and text are empty.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            bigTextStyle.setBigContentTitle(title);
            builder.setStyle(bigTextStyle);
            return this;
        }

        public NotificationBuilder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public NotificationBuilder setSoundEnabled(boolean isEnabled) {
            if (isEnabled) {
                // Only true has an effect; false leaves the builder's default sound setting.
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            }
            return this;
        }

        public NotificationBuilder setHeadsUpPriority() {
            // High priority lets the system show a heads-up notification on Android 5 to 7; from
            // Android 8 the channel's importance decides instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            }
            return this;
        }

        public NotificationSender build() {
            return new NotificationSender(this);
        }
    }
}
