/*
 * Positions a widget that has a single active anchor, the top edge in orientation 0 or the left
 * edge in orientation 1, along its parent. R changes the orientation and points mAnchors and every
 * mListAnchors slot at the new anchor. Q fixes a final value for one solver pass. addToSolver
 * turns that fixed value, or otherwise the r0 start offset, s0 end offset or q0 fraction, into
 * solver rows. updateFromSolver reads the solved position back and stretches the widget across the
 * parent with zero thickness.
 */
package t;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public class h_2 extends ConstraintWidget {

	public float q0 = -1.0F;
	public int r0 = -1;
	public int s0 = -1;
	public ConstraintAnchor t0 = mTop;
	public int u0;
	public boolean v0;

	/**
	 * Starts in orientation 0, with the top anchor as the only entry in mAnchors and in every
	 * mListAnchors slot.
	 */
	public h_2() {
		u0 = 0;
		mAnchors.clear();
		mAnchors.add(t0);
		int anchorSize = mListAnchors.length;

		for (int i = 0; i < anchorSize; i++) {
			mListAnchors[i] = t0;
		}
	}

	@Override
	public boolean isResolvedHorizontally() {
		return v0;
	}

	@Override
	public boolean isResolvedVertically() {
		return v0;
	}

	@Override
	public void updateFromSolver(LinearSystem system, boolean alignParentEdges) {
		if (mParent == null) return;
		int position = system.getObjectVariableValue(t0);

		// With u0 at 1 the solved position goes to mX and mY is zeroed; otherwise the two swap
		// roles.
		if (u0 == 1) {
			mX = position;
			mY = 0;
			// Orientation 1 spans the parent's full height with zero width; the other branch spans
			// its width with zero height.
			setHeight(mParent.getHeight());
			setWidth(0);
		} else {
			mX = 0;
			mY = position;
			setWidth(mParent.getWidth());
			setHeight(0);
		}
	}

	/**
	 * Fixes the active anchor at the given value and sets the flag, so the next addToSolver emits
	 * a direct equality instead of the offset rules.
	 */
	public void Q(int margin) {
		ConstraintAnchor anchor = t0;
		anchor.setFinalValue(margin);
		v0 = true;
	}

	public void R(int orientation) {
		// An unchanged orientation returns early and leaves mAnchors and mListAnchors as they are. Any change
		// rebuilds both, so no slot keeps the old anchor.
		if (u0 == orientation) return;
		u0 = orientation;
		mAnchors.clear();

		if (u0 == 1) {
			t0 = mLeft;
		} else {
			t0 = mTop;
		}

		mAnchors.add(t0);
		int anchorSize = mListAnchors.length;

		for (int i = 0; i < anchorSize; i++) {
			mListAnchors[i] = t0;
		}
	}

	@Override
	public boolean allowedInBarrier() {
		return true;
	}

	@Override
	public void addToSolver(LinearSystem system, boolean optimize) {
		ConstraintAnchor parentStart;
		ConstraintAnchor parentEnd;
		boolean parentWraps;
		ConstraintWidgetContainer parent = (ConstraintWidgetContainer) mParent;
		// A widget without a parent adds nothing, and any parent it does have must be a
		// ConstraintWidgetContainer for the cast above.
		if (parent == null) return;
		parentStart = parent.getAnchor(ConstraintAnchor.Type.LEFT);
		parentEnd = parent.getAnchor(ConstraintAnchor.Type.RIGHT);
		ConstraintWidget parentWidget = mParent;
		parentWraps = parentWidget != null && parentWidget.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT;

		// Orientation 0 switches to the top and bottom edges and reads the second entry of mListDimensionBehaviors
		// instead of the first.
		if (u0 == 0) {
			parentStart = parent.getAnchor(ConstraintAnchor.Type.TOP);
			parentEnd = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
			ConstraintWidget currentParent = mParent;
			parentWraps = currentParent != null && currentParent.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
		}

		// A pending fixed value takes priority. It is pinned once, the same wrap bounds as in the
		// r0 or s0 cases are still added, and v0 is cleared so later passes fall back to r0, s0 or
		// q0.
		if (v0 && t0.hasFinalValue()) {
			SolverVariable offsetVariable = system.createObjectVariable(t0);
			system.addEquality(offsetVariable, t0.getFinalValue());

			if (r0 != -1) {
				if (parentWraps) {
					system.addGreaterThan(system.createObjectVariable(parentEnd), offsetVariable, 0, 5);
				}
			} else if (s0 != -1) {
				if (parentWraps) {
					SolverVariable end = system.createObjectVariable(parentEnd);
					system.addGreaterThan(offsetVariable, system.createObjectVariable(parentStart), 0, 5);
					system.addGreaterThan(end, offsetVariable, 0, 5);
				}
			}

			v0 = false;
			return;
		}

		// r0: offset from the start of the parent
		if (r0 != -1) {
			SolverVariable offsetVariable = system.createObjectVariable(t0);
			system.addEquality(offsetVariable, system.createObjectVariable(parentStart), r0, 8);

			// When the parent wraps content along this axis, its end must stay at or past the
			// anchor.
			if (parentWraps) {
				system.addGreaterThan(system.createObjectVariable(parentEnd), offsetVariable, 0, 5);
			}
			return;
		}

		// s0: offset from the end of the parent
		if (s0 != -1) {
			SolverVariable start = system.createObjectVariable(t0);
			SolverVariable end = system.createObjectVariable(parentEnd);
			// The anchor sits s0 before the parent's end; for example, s0 of 20 with the end at
			// 300 gives 280.
			system.addEquality(start, end, -s0, 8);

			if (parentWraps) {
				system.addGreaterThan(start, system.createObjectVariable(parentStart), 0, 5);
				system.addGreaterThan(end, start, 0, 5);
			}
			return;
		}

		// q0: position as a fraction of the parent's end
		if (q0 != -1.0F) {
			// The row ties the anchor to q0 times the parent's end variable, so q0 of 0.25 with
			// the end at 400 puts it at 100. The checks run r0, then s0, then q0, with -1 meaning
			// unset for each.
			SolverVariable offsetVariable = system.createObjectVariable(t0);
			SolverVariable end = system.createObjectVariable(parentEnd);
			float fraction = q0;
			ArrayRow row = system.createRow();
			row.variables.put(offsetVariable, -1.0F);
			row.variables.put(end, fraction);
			system.addConstraint(row);
		}
	}

	@Override
	public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
		// Ordinals 1 and 3 return the active anchor only in orientation 1, and ordinals 2 and 4
		// only in orientation 0. Any other type, or a mismatched orientation, gets null.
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
