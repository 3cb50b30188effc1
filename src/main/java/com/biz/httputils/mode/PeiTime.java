package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * Named by Data; no screen reads its fields.
 */
public class PeiTime implements Serializable {
}
