package com.britelor.gheteyab.Model;

/**
 * A need (request for a part) posted by the buyer.
 */
public class Requirement {
}
