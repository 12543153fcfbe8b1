/*
 * Declares no methods, and FindInfoServiceImpl implements it with an empty body.
 */
package com.nordetix.tool.serviceImpl;

public interface FindInfoService {



}
