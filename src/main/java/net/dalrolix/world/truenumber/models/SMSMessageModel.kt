/*
 * Declares an empty class with no properties, constructor parameters or members.
 */
package net.dalrolix.world.truenumber.models

class SMSMessageModel
