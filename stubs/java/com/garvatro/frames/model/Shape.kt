// Stand-in for the card-payment (Frames) SDK's Shape, which no registry serves here.
package com.garvatro.frames.model

enum class Shape {
    RoundCorner
}
