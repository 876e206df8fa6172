package com.galmevex.bean;

/**
 * 无需读取内容的接口返回
 */
public class CommonBean {
}
