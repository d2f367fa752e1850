package com.engine.common.biz;

import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;

import java.util.Map;

/**
 * Stand-in for the host platform's command base class: the host creates a command with its params
 * and calls execute.
 */
public abstract class AbstractCommonCommand<T> {

    protected Map<String, Object> params;

    public abstract BizLogContext getLogContext();

    public abstract T execute(CommandContext commandContext);
}
