package com.fenbetia;

/**
 * Access token for the package-private constructor of ServerStatusParser.
 */
class ParserAccessToken
{
}
