/*
 * Identity transcoder that returns the input resource unchanged, for cases where source and target
 * types are the same.
 */
package app.transcode2;

import app.image.codec.DecodeOptions;

import com.bumptech.glide.load.engine.Resource;

final public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    /**
     * A single shared instance typed with a wildcard; callers cast it to the Z they need.
     */
    public static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<>();

    @Override
    public final Resource<Z> transcode(Resource<Z> toTranscode, DecodeOptions options) {
        return toTranscode;
    }
}
