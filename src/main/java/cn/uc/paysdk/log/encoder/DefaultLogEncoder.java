package cn.uc.paysdk.log.encoder;

import cn.uc.paysdk.log.LogEncoder;

/**
 * The encoder that LogContext uses by default.
 */
public class DefaultLogEncoder implements LogEncoder {
}
