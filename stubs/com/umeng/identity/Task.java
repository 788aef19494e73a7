// Stand-in for a third-party library that is not served under this name; members the app calls only.
// A unit of work run by IdentityManager's task queue.
package com.umeng.identity;

abstract class Task implements Runnable {
}
