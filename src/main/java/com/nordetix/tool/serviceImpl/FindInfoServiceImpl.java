/*
 * Empty implementation of the member-less FindInfoService interface.
 */
package com.nordetix.tool.serviceImpl;

public class FindInfoServiceImpl implements FindInfoService {

}
