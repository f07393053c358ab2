/*
 * Keeps one shared list of QuTimer countdowns keyed by tag, so callers reuse a timer rather than
 * create duplicates. obtainTimer returns the first timer whose tag matches, or else creates, tags
 * and registers a new one. The remove methods cancel a timer before dropping it from the list.
 */
package com.example.administrator.alarmpanel.utils.Timer;

import java.util.ArrayList;
import java.util.List;

public class QuTimerManager {
	private static QuTimerManager instance;
	private List<QuTimer> timers = new ArrayList<QuTimer>();

	public static QuTimerManager getInstance() {
		if (instance == null) {
			instance = new QuTimerManager();
		}
		return instance;
	}

	/**
	 * 设置为构造方法私有化
	 */
	private QuTimerManager() {

	}

	/**
	 * 清除时间
	 * 
	 * @param quTimer
	 *            需要清除的timer
	 * @return 清除的timer是否存在于当前管理器中
	 */
	public boolean removeTimer(QuTimer quTimer) {
		if (quTimer != null) {
			quTimer.cancel();
		}
		// A timer that was never registered is still cancelled, but this returns false.
		return this.timers.remove(quTimer);
	}

	/**
	 * 根据tag清除timer
	 * 
	 * @param tag
	 *            需要清除的timer的tag
	 * @return 是否存在该tag的timer
	 */
	public boolean removeTimerByTag(String tag) {
		for (QuTimer quTimer : this.timers) {
			if (quTimer.getTag().equals(tag)) {
				// Returning right after the removal keeps the loop from going on over a list that
				// has just changed.
				return removeTimer(quTimer);
			}
		}
		return false;
	}

	/**
	 * 清除全部的timer
	 */
	public void removeAllTimers() {
		// 遍历副本，避免边遍历边删除
		for (QuTimer quTimer : new ArrayList<QuTimer>(this.timers)) {
			removeTimer(quTimer);
		}
	}

	/**
	 * 获取timer（使用默认时间：总时间60秒，间隔1秒）
	 * 
	 * @param tag
	 *            需要获取的timer的tag，用于区别不同的QuTimer
	 * @return
	 */
	public QuTimer obtainTimer(String tag) {
		return obtainTimer(tag, 60 * 1000, 1000);
	}

	/**
	 * 获取timer（该方法用于已知时间的情况下获取新的timer，请以此来获取获取新的timer，避免直接用new来获取）
	 * 
	 * @param tag
	 *            需要获取的timer的tag，用于区别不同的QuTimer
	 * @param millisInFuture
	 *            总时间(毫秒)，如：一分钟就填60*1000
	 * @param countDownInterval
	 *            间隔（毫秒），如：一秒钟就填1000
	 * @return
	 */
	public QuTimer obtainTimer(String tag, long millisInFuture, long countDownInterval) {
		// 首所方法管理器里是否有相同tag的QuTimer对象
		for (QuTimer quTimer : this.timers) {
			// A matching tag wins regardless of the times passed in, so asking for "a" with 30000
			// ms after obtainTimer("a") returns the 60-second timer.
			if (quTimer.getTag().equals(tag)) {
				return quTimer;
			}
		}
		// 若方法管理器里没有，创建新QuTimer对象
		QuTimer quTimer = new QuTimer(millisInFuture, countDownInterval);
		quTimer.setTag(tag);
		this.timers.add(quTimer);
		return quTimer;
	}
}
