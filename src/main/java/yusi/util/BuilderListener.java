/*
 * Adapts Universal Image Loader callbacks to one DisplayBuilder. It reads the builder's
 * package-visible fields each time a callback fires, applies the builder's loading and failure
 * drawables, and forwards each event to the builder's own listener. Each builder creates one
 * instance of this listener for itself in a field initializer and passes it to
 * ImageLoader.displayImage. Changes made to the builder before a load are therefore seen by the
 * callbacks.
 */
package yusi.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BuilderListener extends SimpleImageLoadingListener
{
    /**
     * Shared with the builder that created this listener; its imageAware is replaced on every
     * displayImage call.
     */
    final ImageLoaderUtil.DisplayBuilder builder;

    BuilderListener(ImageLoaderUtil.DisplayBuilder builder)
    {
        this.builder = builder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // A still-live view set through setView gets the loading drawable as its background. The
        // load target gets it only when no such view exists.
        if(builder.viewRef != null && builder.viewRef.get() != null)
        {
            builder.viewRef.get().setBackgroundDrawable(builder.loadingDrawable);
        }
        else if(builder.imageAware != null)
        {
            builder.imageAware.setImageDrawable(builder.loadingDrawable);
        }
        // Forwarded events report the wrapped view of the builder's current target, not the view
        // argument. Events are dropped when no target has been set.
        if (builder.loadingListener != null && builder.imageAware != null) {
            builder.loadingListener.onLoadingStarted(imageUri, builder.imageAware.getWrappedView());
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // With no failure drawable, the target keeps whatever it showed before the failure.
        if(builder.failureDrawable != null&& builder.imageAware != null) {
            builder.imageAware.setImageDrawable(builder.failureDrawable);
        }
        if (builder.loadingListener != null && builder.imageAware != null) {
            builder.loadingListener.onLoadingFailed(imageUri, builder.imageAware.getWrappedView(), failReason);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (builder.loadingListener != null && builder.imageAware != null) {
            builder.loadingListener.onLoadingComplete(imageUri, builder.imageAware.getWrappedView(), loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (builder.loadingListener != null && builder.imageAware != null) {
            builder.loadingListener.onLoadingCancelled(imageUri, builder.imageAware.getWrappedView());
        }
    }
}
