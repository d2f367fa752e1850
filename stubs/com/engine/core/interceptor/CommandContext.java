package com.engine.core.interceptor;

/**
 * Stand-in for the host platform's command context, handed to each command's execute.
 */
public class CommandContext {
}
