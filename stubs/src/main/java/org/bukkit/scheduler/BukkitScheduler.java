/*
 * Stand-in for the Bukkit API, not the real one: tasks run only when the stand-in server ticks.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private static class Task {
		final Runnable runnable;
		final long period;
		long nextTick;

		Task(Runnable runnable, long nextTick, long period) {
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int lastId;
	private long currentTick;

	/**
	 * Runs the task first after delay ticks (the next tick for 0), then every period ticks; returns
	 * the task's id.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(task, currentTick + Math.max(delay, 1), period));
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	/**
	 * One server tick: every task that is due runs, in the order they were scheduled.
	 */
	public void tick() {
		currentTick++;
		for(int id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if(task != null && task.nextTick <= currentTick) {
				task.nextTick += task.period;
				task.runnable.run();
			}
		}
	}
}
