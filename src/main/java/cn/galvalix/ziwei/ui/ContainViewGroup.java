/*
 * Places each child at a random spot inside the group. Children never overlap one another and stay
 * out of a circle of radius _R around the group's centre. The group's size and centre are captured
 * on the first layout. On each layout pass, every child is measured; a child with no Point tag
 * gets a fitting random spot, stored as its tag, and its bounds are added to rects. The tag is
 * reused on later passes, so a child keeps its place until _RemoveView or _RemoveAllView frees its
 * bounds.
 */
package cn.galvalix.ziwei.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Random;

public class ContainViewGroup extends LinearLayout {
	@SuppressWarnings("unused")
	private static final String TAG = "ContainViewGroup";
	private ArrayList<Rect> rects = new ArrayList<Rect>();
	/**
	 * Static, so set_R changes the empty radius for every instance.
	 */
	private static int _R = 300;
	private int _W, _H, _L, _T;
	private int _MaxW, _MaxH;
	private Rect _ContainRect = null;
	private Point _CenterPoint;

	public ContainViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		_W = 0;
		_H = 0;
		_MaxW = 0;
		_MaxH = 0;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (_ContainRect == null) {
			_ContainRect = new Rect(0, 0, right - left, bottom - top);
		}
		// Size and centre are fixed from the first layout only; later size changes do not move
		// them.
		if (_W == 0) {
			_W = right - left;
			_H = bottom - top;
			_L = 0;
			_T = 0;
			int _cx = _L + _W / 2;
			int _cy = _T + _H / 2;
			_CenterPoint = new Point(_cx, _cy);
		}
		int cn = getChildCount();
		for (int i = 0; i < cn; i++) {
			View child = getChildAt(i);// 得到这个孩子
			child.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 测量这个孩子
			Point point = (Point) child.getTag();
			if (point == null) {
				addPointToView(child);// 为孩子随机分配一个位置
				point = (Point) child.getTag();
			}
			if (point != null) {
				child.layout(point.x, point.y, point.x + child.getMeasuredWidth(), point.y + child.getMeasuredHeight());
			}
		}
	}

	public void AddCoustomView(View v) {
		this.addView(v);
	}

	public void _RemoveAllView() {
		removeAllViews();
		rects.clear();
	}

	public void _RemoveView(View view) {
		Object tag = view.getTag();
		if (tag instanceof Point) {
			Point point = (Point) tag;
			for (int i = 0; i < rects.size(); i++) {
				Rect rect = rects.get(i);
				// Each stored rect was built with the child's Point as its top-left corner, so
				// matching left and top finds that child's bounds.
				if (rect.left == point.x && rect.top == point.y) {
					rects.remove(i);
					break;
				}
			}
		}
		removeView(view);
		requestLayout();
		forceLayout();
	}

	/**
	 * @category 随机分配到容器中的一点
	 *
	 */
	private boolean addPointToView(View v) {
		if (v.getTag() != null && v.getTag() instanceof Point) {
			return true;
		}
		int _Width = v.getMeasuredWidth();
		int _Height = v.getMeasuredHeight();
		_MaxW = Math.max(_MaxW, _Width);
		_MaxH = Math.max(_MaxH, _Height);
		Point p2;
		Point p3;
		Point p4;
		Rect r;
		// Up to a million random tries. If none fits, the child gets no tag and is skipped on this
		// layout pass, then tried again on the next.
		for (int i = 0; i < 1000000; i++) {
			Point p = getPointInView();

			// 获得对角线坐标
			p2 = new Point(p.x, p.y + _Height);
			p3 = new Point(p.x + _Width, p.y + _Height);
			p4 = new Point(p.x + _Width, p.y);
			r = new Rect(p.x, p.y, p3.x, p3.y);
			// All four corners must lie outside the centre circle, inside the group and outside
			// every placed rect. The whole rect must then not intersect any placed rect, which
			// also catches a placed rect lying fully inside the new one.
			if (isInKongBai(p4) && isInKongBai(p3) && isInKongBai(p2) && isInKongBai(p)) {
				if (!isChongHe(r)) {
					v.setTag(p);
					rects.add(r);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @category 容器中的随机点，已加上容器的偏移量
	 */
	private Point getPointInView() {
		int x = (new Random()).nextInt(_W - _MaxW);
		if (x < _L) {
			x += _L;
		}
		if (x > _W) {
			x -= _L;
		}
		int y = (new Random()).nextInt(_H - _MaxH * 2) + _T;
		return new Point(x, y);
	}

	/**
	 * @category 判断点是否在空白区域内
	 * @param p
	 */
	@SuppressLint("NewApi")
	private boolean isInKongBai(Point p) {
		int cn = rects.size();
		if (getDistance(p, _CenterPoint) <= _R) {
			return false;
		}
		if (!_ContainRect.contains(p.x, p.y)) {
			return false;
		}
		for (int i = 0; i < cn; i++) {
			Rect rect = rects.get(i);
			if (rect.contains(p.x, p.y)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @category 是否碰撞
	 * @param r
	 */
	private boolean isChongHe(Rect r) {
		int cn = rects.size();
		for (int i = 0; i < cn; i++) {
			Rect r1 = rects.get(i);
			if (Rect.intersects(r1, r)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * Title: getDistance
	 * </p>
	 * <p>
	 * Description:得到两个点的距离
	 * </p>
	 */
	private double getDistance(Point p1, Point p2) {
		double x = Math.abs(p2.x - p1.x);
		double y = Math.abs(p2.y - p1.y);
		return Math.sqrt(x * x + y * y);
	}

	public void set_R(int _R) {
		ContainViewGroup._R = _R;
	}
}
