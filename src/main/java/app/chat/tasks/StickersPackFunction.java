/*
 * One-argument Kotlin function with a native invoke that acts for a MainActivity on one
 * StickersPack; both references are kept as passed to the constructor, and Loader.l runs at class
 * initialization.
 */
package app.chat.tasks;

import com.app.velvilix.ui.main.activity.MainActivity;
import com.velvilix.data.local.entity.stickers.StickersPack;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class StickersPackFunction implements Function1 {
    public final MainActivity activity;
    public final StickersPack pack;

    static {
        Loader.l(-1117724181);
    }

    public StickersPackFunction(MainActivity mainActivity, StickersPack stickersPack) {
        this.activity = mainActivity;
        this.pack = stickersPack;
    }

    @Override // kotlin.jvm.functions.Function1
    public final native Object invoke(Object obj);
}
