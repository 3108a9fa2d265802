/*
 * Restart block for ItemList over saved cards. It keeps the modifier, the card list, the item
 * content lambda, the selected card and the selection callback. When invoked, it replays the call
 * with the Composer it is given.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fundin.model.SavedCard;

public final class ComposeCardListBlock implements Function2 {
    public final Modifier modifier;
    public final List cards;
    public final Function2 itemContent;
    public final SavedCard selectedCard;
    public final Function1 onCardSelected;
    public final int changed;

    public ComposeCardListBlock(Modifier modifier, List list, Function2 function2, SavedCard cardDetails, Function1 function1, int i) {
        this.modifier = modifier;
        this.cards = list;
        this.itemContent = function2;
        this.selectedCard = cardDetails;
        this.onCardSelected = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The stored change flags get their lowest bit set and pass through updateChangedFlags.
        // The second invoke argument only has to be an Integer.
        ItemListKt.ItemList(this.modifier, this.cards, this.itemContent, this.selectedCard, this.onCardSelected, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
