package app.theme

import H1.J_2
import K0.g3_2
import M1.H_2
import M1.q_2
import M1.w_2

object TextStyles {
    /**
     * Entries pair a font resource id with a weight; repeated ids reuse one font file at different
     * weights.
     */
    val primaryStyles =
        q_2.a(
            w_2.f(2131296278, H_2.g, 0, 12),
            w_2.f(2131296274, H_2.j, 0, 12),
            w_2.f(2131296275, H_2.f, 0, 12),
            w_2.f(2131296276, H_2.h, 0, 12),
            w_2.f(2131296279, H_2.i, 0, 12),
            w_2.f(2131296279, H_2.e, 0, 12),
            w_2.f(2131296279, H_2.i, 0, 12),
        )

    /**
     * Single-entry family, so every weight resolves to that one font.
     */
    val secondaryStyles =
        q_2.a(
            w_2.f(2131296256, H_2.g, 0, 12),
        )

    /**
     * Fifteen styles filled by position, sizes descending within each group from 57 down to 11.
     */
    val typography =
        g3_2(
            J_2(0L, V1.w_2.b(57), H_2.j, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(45), H_2.j, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(36), H_2.j, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(32), H_2.g, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(28), H_2.g, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(24), H_2.g, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(20), H_2.j, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(16), H_2.j, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(14), H_2.j, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(16), H_2.g, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(14), H_2.g, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(12), H_2.g, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(14), H_2.j, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(12), H_2.j, null, primaryStyles, 0L, 0, 0L, 16777177),
            J_2(0L, V1.w_2.b(11), H_2.j, null, primaryStyles, 0L, 0, 0L, 16777177),
        )
}
