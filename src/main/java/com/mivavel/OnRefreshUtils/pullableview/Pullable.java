package com.mivavel.OnRefreshUtils.pullableview;

/**
 * 这个接口是下拉刷新和加载更多view必须实现的
 */
public interface Pullable
{
	/**
	 * 判断是否可以下拉，如果不需要下拉功能可以直接返回false
	 * 
	 * @return true如果可以下拉否则返回false
	 */
	boolean canPullDown();

	/**
	 * 判断是否可以加载更多，如果不需要不要加载功能可以直接返回false
	 * 
	 * @return true如果可以加载否则返回false
	 */
	boolean canPullUp();

}
