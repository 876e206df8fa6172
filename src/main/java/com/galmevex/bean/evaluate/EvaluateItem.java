package com.galmevex.bean.evaluate;

/**
 * 我的评价
 */
public class EvaluateItem {
}
