/*
 * Draws the template's WebView into a bitmap on a pool thread, scales it to the print width and
 * passes it through PrinterRenderer's conversion. On the main thread it then gives the result to
 * the listener and tears down the WebView and the renderer's buffers. contentWidth and
 * contentHeight must be set before the task runs.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

class RenderTask extends AsyncTask<Void, Void, Bitmap> {
    final PrinterRenderer renderer;

    RenderTask(PrinterRenderer renderer) {
        this.renderer = renderer;
    }

    protected Bitmap doInBackground(Void... voids) {
        Bitmap result = null;
        WeakReference<Bitmap> weakRef = null;
        try {

            int fixed_width = renderer.contentWidth;
            int fixed_height = renderer.contentHeight;

            String widthLog = "doInBackground(), after computer width=" + fixed_width;
            String heightLog = "doInBackground(), after computer height=" + fixed_height;

            // createBitmap throws IllegalArgumentException for a zero dimension, for example a
            // height of (int)(1*0.75); the catch below turns that into a null result.
            result = Bitmap.createBitmap(fixed_width, fixed_height, Bitmap.Config.RGB_565);
            weakRef = new WeakReference<Bitmap>(result);
            result = weakRef.get();
            Canvas canvas = new Canvas(result);
            renderer.webView.draw(canvas);

            // Keeps the aspect ratio with integer division; for example, 764 x 1200 content at
            // print width 382 gives height 600.
            int fixght = fixed_height * renderer.printWidth / fixed_width;
            Bitmap scaled = Bitmap.createScaledBitmap(result, renderer.printWidth, fixght, true);
            scaled = new WeakReference<Bitmap>(scaled).get();
            renderer.recycleBitmap(result);

            if (scaled != null) {
                String sizeLog = "doInBackground(), convertBitmap() begin getHeight." + scaled.getHeight();

                // Takes the same lock that release uses while loadBitmap fills the renderer's
                // buffers.
                synchronized (renderer.lock) {
                    renderer.loadBitmap(scaled);
                    renderer.recycleBitmap(scaled);
                    // The returned bitmap is the monochrome one decoded in decodeMonoBmp, not the
                    // scaled one. Clearing the field keeps release from recycling it before the
                    // listener gets it.
                    scaled = renderer.bitmap;
                    renderer.bitmap = null;
                }
            }
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        // Reached on any failure, including OutOfMemoryError; null is returned and handed to the
        // listener.
        renderer.recycleBitmap(result);
        return null;
    }

    /**
     * The bitmap is recycled right after onGetBitmap returns, so the listener must finish with it
     * or copy it inside the callback; a failed render gives it null. The WebView is then detached
     * and destroyed.
     */
    protected void onPostExecute(Bitmap bitmap) {
        renderer.listener.onGetBitmap(bitmap);
        renderer.recycleBitmap(bitmap);
        if (renderer.webView != null) {
            ViewParent parent = renderer.webView.getParent();

            if (parent != null) {
                try {
                    ((ViewGroup)parent).removeView(renderer.webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            renderer.webView.removeAllViews();
            renderer.webView.destroy();
        }
        // Runs last, after the listener call and the WebView teardown.
        synchronized (renderer.lock) {
            renderer.release();
        }
    }
}
