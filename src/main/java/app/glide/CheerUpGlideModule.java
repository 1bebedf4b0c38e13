package app.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates GlideApp, GlideRequests, GlideRequest and GlideOptions
 * in this package from this module.
 */
@GlideModule
public final class CheerUpGlideModule extends AppGlideModule {
}
