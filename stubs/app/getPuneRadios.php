{
  "radiosResponseList": [
    {
      "city": "Pune",
      "radios": [
        {"radio_id": "1", "radio_name": "Pune Beats 91.1", "city_id": "1", "city_name": "Pune", "freq": "91.1", "logo_url": "http://localhost:8090/app/logos/pune1.png", "radio_uri": "http://localhost:8090/app/streams/pune1"},
        {"radio_id": "2", "radio_name": "Pune Classic 93.5", "city_id": "1", "city_name": "Pune", "freq": "93.5", "logo_url": "http://localhost:8090/app/logos/pune2.png", "radio_uri": "http://localhost:8090/app/streams/pune2"},
        {"radio_id": "3", "radio_name": "Pune Talk 98.3", "city_id": "1", "city_name": "Pune", "freq": "98.3", "logo_url": "http://localhost:8090/app/logos/pune3.png", "radio_uri": "http://localhost:8090/app/streams/pune3"}
      ]
    }
  ],
  "response_message": "Success",
  "response_status": true
}
