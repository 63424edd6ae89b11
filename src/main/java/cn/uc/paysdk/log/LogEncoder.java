package cn.uc.paysdk.log;

/**
 * Encodes log content before it is stored or uploaded.
 */
public interface LogEncoder {
}
