/*
 * Draws the floating bubbles. The first onDraw records the view size and starts a BubbleRunnable
 * thread running spawnBubbles, which adds bubbles one at a time at random intervals with
 * increasing type numbers. Each later onDraw moves every bubble upward by its speed, stops it at
 * its floor and draws its circle and text, removing bubbles that leave the view. A tap on a bubble
 * marks it selected and sends its type to the handler given to setHandler. The spawn thread,
 * drawing, touch and reset all synchronize on the bubble list.
 */
package com.solsatec.plugin.speech.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solsatec.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleLayout extends View {

	/**
	 * Bubbles on screen in spawn order; the list is also the lock shared by the spawn thread,
	 * onDraw, onTouchEvent and reset.
	 */
	private final List<BubbleItem> bubbles;
	private final Context context;

	public BubbleLayout(Context context) {
		super(context);
		this.context = context;
		initFields();
		bubbles = new ArrayList<BubbleItem>(maxBubbles);
	}

	public BubbleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initFields();
		bubbles = new ArrayList<BubbleItem>(maxBubbles);
	}

	public BubbleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initFields();
		bubbles = new ArrayList<BubbleItem>(maxBubbles);
	}

	private int width;
	private int height;
	private Paint paint;// 画笔
	private boolean started;// 是否已启动
	private Random random = new Random();
	private boolean full;
	private int maxBubbles;// 最大出现数量
	private int spacing;
	private int bottomMargin;
	private int spawnIndex;// 每次产生的Bubble索引
	private int selectedIndex = -1;
	private Handler handler;
	private int edgeMargin;
	private boolean running;
	/**
	 * The one thread allowed to spawn. spawnBubbles exits when the running thread is no longer
	 * this one, which is how reset detaches an old thread. It is volatile so the spawn thread sees
	 * the change made on the UI thread.
	 */
	private volatile Thread spawnThread;

	private void initFields() {
		this.started = false;
		this.full = false;
		this.running = true;
		this.maxBubbles = 9;
		this.spacing = 140;
		this.bottomMargin = 110;
		this.spawnIndex = 0;
		this.edgeMargin = 30;
		paint = new Paint();
	}

	/**
	 * 重新生成的气泡的大小
	 * @param type
	 * @return
	 */
	private int getBubbleSize(int type) {
		switch (type) {
		case 1:
			return 140;
		case 4:
			return 90;
		case 5:
			return 120;
		case 6:
			return 130;
		case 7:
			return 120;
		case 8:
			return 120;
		case 0:
		case 2:
		case 3:
			return 100;
		// Any other type, such as the 9 reached when spawning continues past the ninth bubble,
		// gets radius 0.
		default:
			return 0;
		}
	}

	/**
	 * 水平方向位置偏移量
	 * @param type
	 * @return
	 */
	private int getXOffset(int type) {
		switch (type) {
		case 5:
		case 7:
		case 8:
			return -16;
		default:
			return 16;
		}
	}

	/**
	 * 垂直方向位置偏移量
	 * @param type
	 * @return
	 */
	private int getYOffset(int type) {
		switch (type) {
		case 1:
		case 6:
			return -78;
		default:
			return -50;
		}
	}

	/**
	 * 更新气泡
	 */
	final void spawnBubbles() {
		while (running && Thread.currentThread() == spawnThread) {
			// With nine bubbles in the list, the next pass builds one more item, finds no room and
			// sets full. This branch then polls every 10 ms, sees nine and clears running, which
			// ends the thread.
			if (full) {// 圆圈个数达到上限时
				try {
					Thread.sleep(10);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

				if (bubbles.size() == maxBubbles) {// 圆圈个数达到9个时
					full = true;
					running = false;// 关闭气泡更新的线程
				}
				continue;
			}
			try {
				Thread.sleep((random.nextInt(3) + 1) * 200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			int typeIndex;
			// The index is taken under the lock so it stays in step with reset, which zeroes it; a
			// detached thread returns here without using an index.
			synchronized (bubbles) {
				if (Thread.currentThread() != spawnThread) {
					return;
				}
				typeIndex = spawnIndex++;
			}
			BubbleItem item = new BubbleItem(this);

			int size = getBubbleSize(typeIndex);
			float velocityX = random.nextFloat() - 0.5f;
			while (velocityX == 0) {
				velocityX = random.nextFloat() - 0.5f;
			}
			// Draws below 1 are rejected, so the speed falls in [1, 5), and after the factor of 20
			// below in [20, 100) px per frame.
			float velocityY = random.nextFloat() * 5;
			while (velocityY < 1) {
				velocityY = random.nextFloat() * 5;
			}
			item.setSize(size);
			// With zero horizontal speed and y set to the view height, the bubble rises straight
			// up from the bottom edge.
			item.setVelocityX(0);
			item.setVelocityY(velocityY * 20);
			item.setY(height);
			item.setText(getMessage(typeIndex));
			item.setType(typeIndex);
			// 根据索引获取圆圈摆放位置
			BubblePoint point = createPosition(typeIndex);
			item.setX(point.getX());
			item.setLimit(point.getX());
			item.setFloor(point.getY());
			// The thread is checked again under the lock, so an item built just before a reset is
			// dropped rather than added to the new sequence.
			synchronized (bubbles) {
				if (Thread.currentThread() != spawnThread) {
					return;
				}
				if (bubbles.size() < maxBubbles) {
					bubbles.add(item);
					this.full = false;
				} else {
					full = true;
				}
			}
		}
	}

	/**
	 * 获取显示文字
	 * @param type
	 * @return
	 */
	private String getMessage(int type) {
		Resources resources = context.getResources();
		switch (type) {
		case 0:
			return resources.getString(R.string.voice_toast_msg_0);
		case 1:
			return resources.getString(R.string.voice_toast_msg_1);
		case 2:
			return resources.getString(R.string.voice_toast_msg_2);
		case 3:
			return resources.getString(R.string.voice_toast_msg_3);
		case 4:
			return resources.getString(R.string.voice_toast_msg_4);
		case 5:
			return resources.getString(R.string.voice_toast_msg_5);
		case 6:
			return resources.getString(R.string.voice_toast_msg_6);
		case 7:
			return resources.getString(R.string.voice_toast_msg_7);
		case 8:
			return resources.getString(R.string.voice_toast_msg_8);
		}
		return "";
	}

	/**
	 * Gives each type a fixed resting spot in pixels, x as start and turn point and y as floor;
	 * other types leave both at 0.
	 */
	private BubblePoint createPosition(int type) {
		BubblePoint point = new BubblePoint(this);
		switch (type) {
		case 0:
			point.setX(200);
			point.setY(200);
			break;
		case 1:
			point.setX(600);
			point.setY(230);
			break;
		case 2:
			point.setX(900);
			point.setY(290);
			break;
		case 3:
			point.setX(310);
			point.setY(430);
			break;
		case 4:
			point.setX(810);
			point.setY(680);
			break;
		case 5:
			point.setX(440);
			point.setY(700);
			break;
		case 6:
			point.setX(100);
			point.setY(800);
			break;
		case 7:
			point.setX(300);
			point.setY(1000);
			break;
		case 8:
			point.setX(700);
			point.setY(1000);
			break;
		}
		return point;

	}

	public void clearSelection() {
		selectedIndex = -1;
	}

	/**
	 * Starts the bubbles again from the first one; the next onDraw restarts the spawn thread.
	 */
	public void reset() {
		synchronized (bubbles) {
			bubbles.clear();
			spawnIndex = 0;
			spawnThread = null;
		}
		full = false;
		running = true;
		started = false;
		selectedIndex = -1;
	}

	/**
	 * 接受点击事件后，设置Item类别编号,通过handler转交给Activity处理
	 * @param handler
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// This waits for the first draw because getWidth and getHeight are only set after layout;
		// spawnBubbles starts bubbles at this height.
		if (!this.started) {
			this.started = true;
			this.width = this.getWidth();
			this.height = this.getHeight();
			spawnThread = new Thread(new BubbleRunnable(this));
			spawnThread.start();
		}
		// Finished bubbles are collected and removed after the loop, because removing inside a
		// for-each over the list would throw ConcurrentModificationException.
		List<BubbleItem> finishedBubbles = new ArrayList<BubbleItem>();
		synchronized (bubbles) {
			for (BubbleItem item : bubbles) {
				float x = item.getX();
				float y = item.getY();
				float velocityX = item.getVelocityX();
				float velocityY = item.getVelocityY();
				int size = item.getSize();
				// A bubble is finished once its next step would put it a full radius above the top
				// or beyond the left or right edge.
				if ((y - velocityY <= -size)
						|| (x + velocityX <= -size)
						|| (x + velocityX >= width + size)) {
					finishedBubbles.add(item);
					continue;
				}
				int index = bubbles.indexOf(item);
				// Horizontal speed reverses when x passes the limit by edgeMargin (30) in the
				// direction of travel; at zero speed and x equal to the limit, neither test fires.
				if (velocityX > 0) {
					if (x + velocityX - edgeMargin >= item.getLimit()) {
						velocityX = velocityX * -1;
						item.setVelocityX(velocityX);
					}
				} else {
					if (x - velocityX + edgeMargin <= item.getLimit()) {
						velocityX = velocityX * -1;
						item.setVelocityX(velocityX);
					}
				}
				// The rise stops when the next step would reach the floor. Example: from y 1200 at
				// speed 60 with floor 200, y goes 1140 down to 240, then 240 − 60 = 180 ≤ 200
				// stops it at 240.
				if (y - velocityY <= item.getFloor()) {
					velocityY = 0;
					item.setVelocityY(0);
				}
				x = x + velocityX;
				y = y - velocityY;
				item.setX(x);
				item.setY(y);
				bubbles.set(index, item);
				paint.setAntiAlias(true);// 设置画笔的锯齿效果。 true是去除

				if (index == selectedIndex) {
					paint.setStyle(Paint.Style.FILL);
				} else {
					paint.setStyle(Paint.Style.STROKE);
				}
				// 画迷之粉
				paint.setColor(Color.rgb(255, 63, 129));
				paint.setStrokeWidth(6);
				// The circle centre is x + 73 (110 * 2 / 3 in integer maths) and y − 10;
				// onTouchEvent tests taps against this same centre.
				canvas.drawCircle(x + bottomMargin * 2 / 3, y - 10, size, paint);
				// 画文字
				String message = item.getText();
				TextPaint textPaint = new TextPaint();// 新建文本画笔
				textPaint.setARGB(255, 255, 63, 129);// 设置ARGB颜色
				textPaint.setTextSize(60.0F);// 单位是像素
				textPaint.setAntiAlias(true);
				// 新建文本布局
				StaticLayout layout = new StaticLayout(message, textPaint, 200,
						Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
				canvas.save();// 保存画布位置
				canvas.translate(x + getXOffset(item.getType()), y
						+ getYOffset(item.getType()));
				layout.draw(canvas);
				canvas.restore();// 恢复画布位置
			}
			// 移除超出边缘的气泡
			bubbles.removeAll(finishedBubbles);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		BubbleItem bubble;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		// Only a finger lift selects. The first bubble in list order under the finger wins, and
		// this case falls through to the empty down and default cases.
		case MotionEvent.ACTION_UP:
			bubble = null;
			synchronized (bubbles) {
				for (BubbleItem item : bubbles) {
					float itemX = item.getX() + bottomMargin * 2 / 3;
					float itemY = item.getY() - 10;
					int size = item.getSize();
					// The hit test uses a square of side 2 * size around the drawn circle centre.
					if (x >= (itemX - size) && x <= (itemX + size)
							&& y >= (itemY - size) && y <= (itemY + size)) {
						bubble = item;
						selectedIndex = item.getType();
						break;
					}
				}
			}
			if (bubble != null && handler != null) {
				handler.obtainMessage(0, Integer.valueOf(bubble.getType()))
						.sendToTarget();
			}
		case MotionEvent.ACTION_DOWN:
		default:
		}
		// Returning true for every event, ACTION_DOWN included, keeps the view receiving the rest
		// of the gesture so ACTION_UP arrives.
		return true;
	}
}
