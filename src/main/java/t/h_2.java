package t;

public class h_2 extends f_2 {

	public float q0 = -1.0F;
	public int r0 = -1;
	public int s0 = -1;
	public d_2 t0 = J;
	public int u0;
	public boolean v0;

	public h_2() {
		u0 = 0;
		R.clear();
		R.add(t0);
		int anchorSize = Q.length;

		for (int i = 0; i < anchorSize; i++) {
			Q[i] = t0;
		}
	}

	@Override
	public boolean A() {
		return v0;
	}

	@Override
	public boolean B() {
		return v0;
	}

	@Override
	public void P(r.c_2 system, boolean alignParentEdges) {
		if (U == null) return;
		int position = system.o(t0);

		// With u0 at 1 the solved position goes to Z and a0 is zeroed; otherwise the two swap
		// roles.
		if (u0 == 1) {
			Z = position;
			a0 = 0;
			I(U.l());
			N(0);
		} else {
			Z = 0;
			a0 = position;
			N(U.r());
			I(0);
		}
	}

	public void Q(int margin) {
		d_2 anchor = t0;
		anchor.b = margin;
		anchor.c = true;
		v0 = true;
	}

	public void R(int orientation) {
		// An unchanged orientation returns early and leaves R and Q as they are. Any change
		// rebuilds both, so no slot keeps the old anchor.
		if (u0 == orientation) return;
		u0 = orientation;
		R.clear();

		if (u0 == 1) {
			t0 = I;
		} else {
			t0 = J;
		}

		R.add(t0);
		int anchorSize = Q.length;

		for (int i = 0; i < anchorSize; i++) {
			Q[i] = t0;
		}
	}

	@Override
	public boolean e() {
		return true;
	}

	@Override
	public void d(r.c_2 system, boolean optimize) {
		d_2 parentStart;
		d_2 parentEnd;
		boolean parentWraps;
		g_2 parent = (g_2) U;
		if (parent == null) return;
		parentStart = parent.i(d_2.a_2.LEFT);
		parentEnd = parent.i(d_2.a_2.RIGHT);
		f_2 parentWidget = U;
		parentWraps = parentWidget != null && parentWidget.T[0] == 2;

		// Orientation 0 switches to the top and bottom edges and reads the second entry of T
		// instead of the first.
		if (u0 == 0) {
			parentStart = parent.i(d_2.a_2.TOP);
			parentEnd = parent.i(d_2.a_2.BOTTOM);
			f_2 currentParent = U;
			parentWraps = currentParent != null && currentParent.T[1] == 2;
		}

		// A value set through Q is applied only once. v0 is then cleared, so later passes fall
		// through to r0, s0 or q0.
		if (v0 && t0.c) {
			r.h_2 offsetVariable = system.l(t0);
			system.e(offsetVariable, t0.c());

			// Of r0, s0 and q0, only the first one not equal to -1 takes effect, checked in that
			// order.
			if (r0 != -1) {
				if (parentWraps) {
					system.f(system.l(parentEnd), offsetVariable, 0, 5);
				}
			} else if (s0 != -1) {
				if (parentWraps) {
					r.h_2 end = system.l(parentEnd);
					system.f(offsetVariable, system.l(parentStart), 0, 5);
					system.f(end, offsetVariable, 0, 5);
				}
			}

			v0 = false;
			return;
		}

		// r0: offset from the start of the parent
		if (r0 != -1) {
			r.h_2 offsetVariable = system.l(t0);
			system.d(offsetVariable, system.l(parentStart), r0, 8);

			if (parentWraps) {
				system.f(system.l(parentEnd), offsetVariable, 0, 5);
			}
			return;
		}

		// s0: offset from the end of the parent
		if (s0 != -1) {
			r.h_2 start = system.l(t0);
			r.h_2 end = system.l(parentEnd);
			system.d(start, end, -s0, 8);

			if (parentWraps) {
				system.f(start, system.l(parentStart), 0, 5);
				system.f(end, start, 0, 5);
			}
			return;
		}

		// q0: position as a fraction of the parent's end
		if (q0 != -1.0F) {
			r.h_2 offsetVariable = system.l(t0);
			r.h_2 end = system.l(parentEnd);
			float fraction = q0;
			r.b_2 row = system.m();
			row.d_4.h(offsetVariable, -1.0F);
			row.d_4.h(end, fraction);
			system.c(row);
		}
	}

	@Override
	public d_2 i(d_2.a_2 anchorType) {
		// Only anchor types that match the current orientation return t0; every other type yields
		// null.
		switch (anchorType.ordinal()) {
			case 1:
			case 3:
				if (u0 == 1) {
					return t0;
				}
				break;
			case 2:
			case 4:
				if (u0 == 0) {
					return t0;
				}
				break;
		}
		return null;
	}
}
