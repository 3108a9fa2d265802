package media2;

import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Receives the transfer events of a BaseDataSource: start, each chunk of bytes and end, with the
 * spec being transferred and whether the source is a network source.
 */
@Deprecated
public interface TransferObserver {
    void onTransferStart(DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSpec dataSpec, boolean isNetwork);
}
