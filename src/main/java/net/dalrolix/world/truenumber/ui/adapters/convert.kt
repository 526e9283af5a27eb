/*
 * Declares the class convert, which has no members or body.
 */
package net.dalrolix.world.truenumber.ui.adapters

class convert
