package payout

import androidx.constraintlayout.compose.ConstrainScope

internal object SpreadConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.c
        a2.t_2.a(scope.e, parent.d)
        a2.C_2.b(scope.d, parent.c, 0.0F, 6)
        a2.C_2.b(scope.f, parent.e, 0.0F, 6)
        // Marks the chain style as "spread" after setting the anchors.
        scope.h.setValue(scope, a2.c_2.i[0], a2.r_2("spread"))
    }
}
