package com.vellalia.po;

/**
 * A test case, as TestCaseManager saves it; nothing in the project reads its fields yet.
 */
public class TestCase {

}
