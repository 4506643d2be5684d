{
  "Pune": [
    {"radio_id": "1", "radio_name": "Pune Beats 91.1", "city_id": "1", "logo_url": "http://localhost:8090/app/logos/pune1.png", "radio_uri": "http://localhost:8090/app/streams/pune1"},
    {"radio_id": "2", "radio_name": "Pune Classic 93.5", "city_id": "1", "logo_url": "http://localhost:8090/app/logos/pune2.png", "radio_uri": "http://localhost:8090/app/streams/pune2"},
    {"radio_id": "3", "radio_name": "Pune Talk 98.3", "city_id": "1", "logo_url": "http://localhost:8090/app/logos/pune3.png", "radio_uri": "http://localhost:8090/app/streams/pune3"}
  ],
  "Delhi": [
    {"radio_id": "4", "radio_name": "Delhi Hits 92.7", "city_id": "2", "logo_url": "http://localhost:8090/app/logos/delhi1.png", "radio_uri": "http://localhost:8090/app/streams/delhi1"},
    {"radio_id": "5", "radio_name": "Delhi Retro 95.0", "city_id": "2", "logo_url": "http://localhost:8090/app/logos/delhi2.png", "radio_uri": "http://localhost:8090/app/streams/delhi2"},
    {"radio_id": "6", "radio_name": "Delhi News 104.8", "city_id": "2", "logo_url": "http://localhost:8090/app/logos/delhi3.png", "radio_uri": "http://localhost:8090/app/streams/delhi3"}
  ]
}
