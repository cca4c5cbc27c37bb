/*
 * An empty subclass of BaseService that adds nothing to the inherited apiClient.
 */
package hlt.tvis.service;

public class DisasterService extends BaseService
{
}
