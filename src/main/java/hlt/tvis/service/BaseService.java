/*
 * Base service holding a public ApiClient field that stays null until assigned.
 */
package hlt.tvis.service;

import hlt.tvis.client.ApiClient;

public class BaseService
{
    public ApiClient apiClient;
}
