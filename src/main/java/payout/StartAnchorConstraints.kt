package payout

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same vertical anchors as the spread variant, but anchored on the other horizontal side and with
 * no chain style.
 */
internal object StartAnchorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.c
        a2.t_2.a(scope.g, parent.f)
        a2.C_2.b(scope.d, parent.c, 0.0F, 6)
        a2.C_2.b(scope.f, parent.e, 0.0F, 6)
    }
}
