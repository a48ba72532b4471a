/*
 * Stand-in for the Bukkit API, not the real one: a file that is no readable configuration.
 */
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
