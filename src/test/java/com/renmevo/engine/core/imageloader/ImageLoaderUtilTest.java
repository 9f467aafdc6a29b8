/*
 * Serves a generated 40 by 40 solid-red PNG from a JDK HttpServer on a free local port. Loads its
 * URL through ImageLoaderUtil into a 100 by 100 ImageView, then polls the main looper until a
 * BitmapDrawable appears. Native graphics mode gives real pixels to check. tearDown resets Glide
 * and stops the server so the next test starts fresh.
 */
package com.renmevo.engine.core.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/**
 * Job 39: an image served by the server at a URL loads into an ImageView through ImageLoaderUtil
 * and GlideImageLoader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderUtilTest {

    private HttpServer server;

    @After
    public void tearDown() {
        // Clears Glide's global instance so its caches and threads do not carry over to other
        // tests.
        Glide.tearDown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void imageFromServerUrlArrivesInTheImageView() throws Exception {
        BufferedImage red = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                // Opaque red in ARGB, the value of Color.RED checked at the end.
                red.setRGB(x, y, 0xFFFF0000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(red, "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port; backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload/red.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // The length is known up front, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload/red.png";

        Application app = RuntimeEnvironment.getApplication();
        ImageView imageView = new ImageView(app);
        // The fixed layout params give the view its target size without a layout pass.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        ImageLoaderUtil.getInstance().loadImage(app, url, imageView);

        // Loading runs on background threads and the result is posted to the main looper, so the
        // test drains it every 20 ms for up to 15 seconds.
        long deadline = System.currentTimeMillis() + 15000;
        while (!(imageView.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no bitmap arrived: " + imageView.getDrawable(), imageView.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // centre-cropped to the 100x100 view
        assertEquals(100, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        // The centre pixel of the cropped bitmap keeps the source colour.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
    }
}
