/*
 * Stand-in for the Bukkit API, not the real one: hands each event to the @EventHandler methods
 * that take its type, in EventPriority order.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new SimpleEntry<>(method, listener));
			}
		}
		// A stable sort: handlers of one priority keep the order they were registered in.
		handlers.sort(Comparator.comparing(handler -> handler.getKey().getAnnotation(EventHandler.class).priority()));
	}

	/**
	 * An exception from a handler is printed, as a server logs it, and the other handlers still run.
	 */
	public void callEvent(Event event) {
		for(Map.Entry<Method, Listener> handler : handlers) {
			if(handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch(InvocationTargetException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getValue().getClass().getName());
					e.getCause().printStackTrace(System.out);
				} catch(IllegalAccessException e) {
					e.printStackTrace(System.out);
				}
			}
		}
	}
}
