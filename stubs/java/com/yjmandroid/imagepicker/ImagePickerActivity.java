/*
 * Part of the stand-in for the com.yjmandroid.imagepicker library (not served by any registry):
 * a window-less activity that lets the system's content picker (or the camera) choose the items,
 * copies each into the app's cache as a local file (cropping pictures when asked) and returns them
 * as the ArrayList<ImageBean> extra "ImageBeans".
 */
package com.yjmandroid.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.yjmandroid.imagepicker.data.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    public static final String RESULT_KEY = "ImageBeans";
    private static final int REQUEST_PICK = 1;

    private PickOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = PickOptions.from(getIntent());
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (options.videoOnly) {
            pick.setType("video/*");
        } else if (options.videos) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType("image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.multi && options.maxNum > 1);
        Intent start = pick;
        if (options.camera && !options.videoOnly) {
            start = Intent.createChooser(pick, null);
            start.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(start, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<ImageBean> beans = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                collect(data, beans);
            } catch (IOException e) {
                beans.clear();
            }
        }
        if (beans.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_KEY, beans));
        }
        finish();
    }

    private void collect(Intent data, List<ImageBean> beans) throws IOException {
        Object photo = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (photo instanceof Bitmap) {
            File file = newFile("jpg");
            writeJpeg((Bitmap) photo, file);
            beans.add(picture(file));
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = options.multi ? options.maxNum : 1;
        for (Uri uri : uris) {
            if (beans.size() >= max) {
                break;
            }
            String mime = getContentResolver().getType(uri);
            if (mime == null) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
            boolean video = mime != null && mime.startsWith("video/");
            if (!options.gif && "image/gif".equals(mime)) {
                continue;
            }
            String ext = mime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) : null;
            File file = newFile(ext != null ? ext : (video ? "mp4" : "jpg"));
            copy(uri, file);
            beans.add(video ? video(file) : picture(file));
        }
    }

    private ImageBean picture(File file) throws IOException {
        if (options.crop) {
            Bitmap source = BitmapFactory.decodeFile(file.getPath());
            if (source != null) {
                writeJpeg(crop(source), file);
            }
        }
        ImageBean bean = new ImageBean();
        bean.setType(ImageBean.TYPE_IMAGE);
        bean.setPath(file.getPath());
        bean.setImagePath(file.getPath());
        bean.setThumbnailPath(file.getPath());
        bean.setSize(file.length());
        return bean;
    }

    private ImageBean video(File file) throws IOException {
        ImageBean bean = new ImageBean();
        bean.setType(ImageBean.TYPE_VIDEO);
        bean.setPath(file.getPath());
        bean.setVideoPath(file.getPath());
        bean.setImagePath(file.getPath());
        bean.setSize(file.length());
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame != null) {
            File thumb = newFile("jpg");
            writeJpeg(frame, thumb);
            bean.setImagePath(thumb.getPath());
            bean.setThumbnailPath(thumb.getPath());
        }
        return bean;
    }

    /** The largest centred window of the aspect ratio, scaled to the output size when one is set. */
    private Bitmap crop(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (options.aspectX > 0 && options.aspectY > 0) {
            if ((long) w * options.aspectY > (long) h * options.aspectX) {
                w = h * options.aspectX / options.aspectY;
            } else {
                h = w * options.aspectY / options.aspectX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        if (options.outputX > 0 && options.outputY > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, options.outputX, options.outputY, true);
        }
        return cropped;
    }

    private File newFile(String ext) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + System.nanoTime() % 100000 + "." + ext);
    }

    private void copy(Uri uri, File file) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
