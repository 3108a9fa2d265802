/*
 * Declares the conversion from a Glide resource of one type, Z, to a resource of another type, R,
 * given decode options.
 */
package app.transcode2;

import app.image.codec.DecodeOptions;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {

    Resource<R> transcode(Resource<Z> toTranscode, DecodeOptions options);
}
