package app.graphics.shape

/**
 * Returns `true` if every corner has one radius, equal in x and y.
 */
val RoundRect.isCircular: Boolean
    get() = CornerRadius.getX(topLeftRadius) == CornerRadius.getY(topLeftRadius) &&
        CornerRadius.getX(topLeftRadius) == CornerRadius.getX(topRightRadius) &&
        CornerRadius.getX(topLeftRadius) == CornerRadius.getY(topRightRadius) &&
        CornerRadius.getX(topLeftRadius) == CornerRadius.getX(bottomRightRadius) &&
        CornerRadius.getX(topLeftRadius) == CornerRadius.getY(bottomRightRadius) &&
        CornerRadius.getX(topLeftRadius) == CornerRadius.getX(bottomLeftRadius) &&
        CornerRadius.getX(topLeftRadius) == CornerRadius.getY(bottomLeftRadius)
