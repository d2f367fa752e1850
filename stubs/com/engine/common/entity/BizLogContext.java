package com.engine.common.entity;

/**
 * Stand-in for the host platform's business-log context.
 */
public class BizLogContext {
}
