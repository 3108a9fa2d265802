/*
 * Shows a screen of explore cards as Compose UI hosted in a Hilt fragment. onCreateView starts two
 * background Glide preloads, then returns a ComposeView whose content is drawContent. drawContent
 * stacks a title bar, a cropped background image, a fixed message and a two-column grid. The grid
 * reads the lazily built items list and draws each entry through drawItemCard, reporting taps to
 * the onAction callback as SelectEvent.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.app.velvilix.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.card.TitleBar
import javax.inject.Inject
import app.ui.comeraai.ExploreItem
import app.ui.comeraai.ExploreItemsProvider
import app.call.SecureSettings
import app.util4.empty

class ExploreVelvilixAiFragment : Hilt_ExploreVelvilixAiFragment() {
    /**
     * Built once, on first access, which is the grid's first composition. Later recompositions
     * reuse the same list. The provider result is cast to ArrayList without a generic check.
     */
    val items: ArrayList<ExploreItem> by lazy {
        @Suppress("UNCHECKED_CAST")
        ExploreItemsProvider(this, 0)() as ArrayList<ExploreItem>
    }

    /**
     * lateinit, so reading it before Hilt injects it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: SecureSettings

    /**
     * drawContent calls this unconditionally, so the message appears above the grid whatever items
     * holds.
     */
    @Composable
    fun drawEmptyState() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(2131167417),
                    vertical = dimensionResource(2131167977)
                ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(2131167977))
        ) {
            // The dimension's Dp number is reused as sp, so a 14.dp resource gives 14.sp text.
            Text(
                text = getString(R.string.no_previous_requests),
                style = TextStyle(
                    fontSize = dimensionResource(2131167487).value.sp,
                    color = colorResource(2131101036),
                    fontFamily = FontFamily(Font(R.font.font_primary_medium))
                )
            )
        }
    }

    /**
     * The caller's modifier supplies the card's click handling, background and outer padding. This
     * method only stacks the icon, title and description.
     */
    @Composable
    fun drawItemCard(modifier: Modifier, item: ExploreItem) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(2131167977))
        ) {
            // The modifier order is size, then background, then padding, so the rounded tile fills
            // the full size and the icon is inset by 8.dp per side. For example, a 48.dp tile
            // leaves 32.dp for the drawing.
            Image(
                painter = painterResource(item.icon),
                contentDescription = String.empty(),
                modifier = Modifier
                    .size(dimensionResource(2131167674))
                    .background(
                        colorResource(item.iconBackground),
                        RoundedCornerShape(dimensionResource(2131167977))
                    )
                    .padding(8.dp)
            )
            Text(
                text = item.title,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.font_primary_bold)),
                    fontSize = dimensionResource(2131167236).value.sp,
                    color = colorResource(2131100434)
                )
            )
            // Long descriptions are cut to two lines and end with an ellipsis, which keeps grid
            // cells close in height.
            Text(
                text = item.description,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.font_primary_regular)),
                    fontSize = dimensionResource(2131167238).value.sp,
                    color = colorResource(2131100433)
                )
            )
        }
    }

    /**
     * Every card tap arrives here as SelectEvent, with no index or item attached.
     */
    @Composable
    fun drawContent(
        onAction: (VelvilixAiEvent) -> Unit
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(2131100368))
        ) {
            // The Scaffold container is transparent so the Box colour and the background image
            // show through. Its content padding keeps the body below the title bar.
            Scaffold(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxSize(),
                topBar = {
                    TitleBar(
                        modifier = Modifier.fillMaxWidth(),
                        title = getString(2132083163),
                        onClick = { requireActivity().onBackPressed() }
                    )
                },
                containerColor = Color.Transparent
            ) { contentPadding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                ) {
                    // Coil loads the drawable resource id asynchronously. Crop scaling fills the
                    // area behind the column without distortion.
                    Image(
                        painter = rememberAsyncImagePainter(2131231601),
                        contentDescription = String.empty(),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131167237))
                    ) {
                        drawEmptyState()
                        // Exactly two columns. One dimension sets the row gap, the column gap and
                        // the side padding, so the spacing stays uniform.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            state = rememberLazyGridState(),
                            verticalArrangement = Arrangement.spacedBy(dimensionResource(2131167331)),
                            horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131167331)),
                            contentPadding = PaddingValues(horizontal = dimensionResource(2131167331))
                        ) {
                            // This call is the grid scope's items(count). The indices run from 0
                            // until items.size, and each cell reads items[index] for both its
                            // background colour and its content.
                            items(items.size) { index ->
                                drawItemCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable { onAction(VelvilixAiEvent.SelectEvent) }
                                        .background(
                                            colorResource(items[index].background),
                                            RoundedCornerShape(dimensionResource(2131167237))
                                        )
                                        .padding(
                                            vertical = dimensionResource(2131167977),
                                            horizontal = dimensionResource(2131167237)
                                        ),
                                    item = items[index]
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The preloads run asynchronously and cache to disk only. They do not block view creation.
     */
    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Warm the image cache for the remote images used by the explore screens.
        Glide.with(requireContext()).load(getString(R.string.listening_animation_url))
            .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
        // This preload uses the same disk caching as the first. The URL comes from a string
        // resource referenced by its raw id.
        Glide.with(requireContext()).load(getString(2132083157))
            .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, and a
            // new one is built on the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The handler passed here is an empty lambda, so events from the grid are dropped
                // at this level.
                drawContent(onAction = {})
            }
        }
    }
}
