// Stand-in (in stubs/) for the Matisse image picker (com.zhihu.matisse): entry point, and the
// reading of the picker's answer. obtainPathResult gives a file path for the picked uri: the
// path itself for file:// uris, or a copy in the app's cache dir for content:// uris (read
// with the context of the last Matisse.from, kept weakly).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static WeakReference<Context> lastContext = new WeakReference<>(null);

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        lastContext = new WeakReference<>(activity.getApplicationContext());
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    /** File paths of the picked items in data (empty when there are none). */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
                }
            }
            if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) paths.add(pathOf(uri));
        return paths;
    }

    private static String pathOf(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return uri.getPath();
        Context context = lastContext.get();
        if (context == null) {
            throw new IllegalStateException("Matisse.from(activity) was not called before reading " + uri);
        }
        File dir = new File(context.getCacheDir(), "matisse");
        dir.mkdirs();
        String last = uri.getLastPathSegment();
        String name = System.currentTimeMillis() + "_"
                + (last == null ? "picked" : last.replaceAll("[^A-Za-z0-9._-]", "_"));
        File out = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("no stream for " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) os.write(buffer, 0, n);
        } catch (IOException e) {
            out.delete();
            throw new IllegalStateException("cannot read the picked image " + uri, e);
        }
        return out.getAbsolutePath();
    }
}
